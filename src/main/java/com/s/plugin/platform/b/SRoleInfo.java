/*
 * Role details copied from a string map, where an absent key leaves its field null.
 */
package com.s.plugin.platform.b;

import java.util.Map;

/**
 * 角色信息
 */
public class SRoleInfo {

	public String roleId;
	public String roleName;
	public String roleLevel;
	public String roleVipLevel;
	public String zoneId;
	public String zoneName;
	public String balance;
	public boolean isNewRole;

	public SRoleInfo(Map<String, String> info) {
		roleId = info.get("roleId");
		roleName = info.get("roleName");
		roleLevel = info.get("roleLevel");
		roleVipLevel = info.get("roleVipLevel");
		zoneId = info.get("zoneId");
		zoneName = info.get("zoneName");
		balance = info.get("balance");
		// Only the exact string 1 marks a new role. The strings true or 0, or a missing key, all
		// give false.
		isNewRole = "1".equals(info.get("isNewRole"));
	}
}
