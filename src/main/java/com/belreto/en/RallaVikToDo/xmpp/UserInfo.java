/*
 * Plain public-field record of one user's profile details with no behaviour; any field may be null
 * until assigned.
 */
package com.belreto.en.RallaVikToDo.xmpp;

public class UserInfo 
{
	public String jid;
	public String name;
	public String phone;
	public String email;
	public String avatarUrl;
	public String department;
	public String id;
	public String description;
	public String lastUpdated;
	public String status;
}
