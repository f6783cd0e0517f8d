/* Stand-in for the LYSDK host's pay params: one order as the game hands it to the plug-in. */
package com.ly.sdk;

public class PayParams {
	private String orderID;
	private String productId;
	private String propId;
	private String appData;
	private String extension;
	private int price;
	private int buyNum;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverName;

	public String getOrderID() { return orderID; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public String getProductId() { return productId; }
	public String getPropId() { return propId; }
	public void setPropId(String propId) { this.propId = propId; }
	public String getAppData() { return appData; }
	public void setAppData(String appData) { this.appData = appData; }
	public String getExtension() { return extension; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public int getBuyNum() { return buyNum; }
	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getServerName() { return serverName; }
}
