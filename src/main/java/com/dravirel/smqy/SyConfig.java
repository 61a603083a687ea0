/*
 * Static configuration: a channel string and a table that maps price strings, and alternate
 * numeric keys, to store product ids.
 */
package com.dravirel.smqy;

public class SyConfig {
    public static String channel = "bf_eyou_tw";
    /**
     * Each row is {key, productId}, and each product id appears twice: "19.9" and "60" both pair
     * with "com.xsos.0p192.60". Keys are stored as text exactly as written, for example "9.9".
     */
    public static String[][] appstore_ids = {

    	// price -> product id
    	{"19.9"	,	"com.xsos.0p192.60"	},
    	{"49.9"	,	"com.xsos.0p192.150"},
    	{"149.9",	"com.xsos.0p192.450"},
    	{"299.9",	"com.xsos.0p192.890"},
    	{"499.9",	"com.xsos.0p192.1490"},
    	{"999.9",	"com.xsos.0p192.2990"},
    	{"29.9"	,	"com.xsos.0p192.90"	},
    	{"9.9"	,	"com.xsos.0p192.30"	},

    	// alternate key -> same product id as the price entry noted
    	{"60"		,	"com.xsos.0p192.60"		},  // 19.9
    	{"150"	,	"com.xsos.0p192.150"	},  // 49.9
    	{"450"	,	"com.xsos.0p192.450"	},  // 149.9
    	{"890"	,	"com.xsos.0p192.890"	},  // 299.9
    	{"1490"	,	"com.xsos.0p192.1490"	},  // 499.9
    	{"2990"	,	"com.xsos.0p192.2990"	},  // 999.9
    	{"90"		,	"com.xsos.0p192.90"		},	// 29.9
    	{"30"		,	"com.xsos.0p192.30"		},	// 9.9

    };

}
