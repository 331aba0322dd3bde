package com.lorsavio.lib.core.module.visit.domain;

public enum VisitType 
{
	/**业务员 */
	salesman,
	/**业务主管*/
	executive,
	/**经理 */
	manager,
	/**大区经理*/
	minister
}
