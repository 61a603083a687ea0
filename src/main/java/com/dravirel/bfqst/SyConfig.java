/*
 * Static settings read by SDKDelegate: a channel tag added to order pass-through text and sent for
 * alternate payment, and rows pairing an amount string with a store SKU. getAppstoreId matches
 * amounts by exact string, so "60" and "60.0" differ.
 */
package com.dravirel.bfqst;

public class SyConfig
{
	//渠道号
	public static String channel="bf_eyou_tw";
	
	//金额与对应商品sku
	public static String[][] appstore_ids = 
				{
				{"19.9",       "com.xsos.0p192.60"},
				{"49.9",       "com.xsos.0p192.150"},
				{"149.9",      "com.xsos.0p192.450"},
				{"299.9",      "com.xsos.0p192.890"},
				{"499.9",      "com.xsos.0p192.1490"},
				{"999.9",      "com.xsos.0p192.2990"},
				{"29.9",    "com.xsos.0p192.90"},
				{"9.9",     "com.xsos.0p192.30"},
				{"60",    "com.xsos.0p192.60"},
				{"150",    "com.xsos.0p192.150"},
				{"450",    "com.xsos.0p192.450"},
				{"890",    "com.xsos.0p192.890"},
				{"1490",    "com.xsos.0p192.1490"},
				{"2990",    "com.xsos.0p192.2990"},
				{"90",    "com.xsos.0p192.90"},
				{"30",     "com.xsos.0p192.30"},
				} ;

}
