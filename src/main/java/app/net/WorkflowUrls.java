/*
 * Holds the workflow service URL prefix lookup, whose only method returns null.
 */
package app.net;

public class WorkflowUrls
{
	public static String getWorkflowServicePreUrl()
	{
		return null;
	}
}
