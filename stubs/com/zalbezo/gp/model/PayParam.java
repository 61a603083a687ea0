// Stand-in for the publisher's SDK (com.zalbezo.gp), which no registry serves.
package com.zalbezo.gp.model;

public class PayParam {
    public String serverId;
    public String roleid;
    public String sdkuid;
    public String product;
    public String amount;
    public String googleSku;
    public String cpOrderId;
    public String ctext;
}
