package com.s.plugin.platform.b;

import java.util.Map;

/**
 * 角色信息
 */
public class b {

	public String aU; // roleId
	public String aV; // roleName
	public String aW; // roleLevel
	public String aX; // roleVipLevel
	public String aY; // zoneId
	public String aZ; // zoneName
	public String ba; // balance
	public boolean bb; // isNewRole

	public b(Map<String, String> info) {
		aU = info.get("roleId");
		aV = info.get("roleName");
		aW = info.get("roleLevel");
		aX = info.get("roleVipLevel");
		aY = info.get("zoneId");
		aZ = info.get("zoneName");
		ba = info.get("balance");
		bb = "1".equals(info.get("isNewRole"));
	}
}
