/*
 * Holds the workflow buttons for each status as a map from status to button list. putValue
 * replaces any list already stored under that status. getMap returns the live map rather than a
 * copy.
 */
package com.lorsavio.legwork.configuration.domain.workflowbtn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowBtnConfig implements Serializable
{
    private static final long serialVersionUID = -8775513735629498596L;

    private Map<Integer, List<WorkflowBtn>> map = new HashMap<Integer, List<WorkflowBtn>>();

    public Map<Integer, List<WorkflowBtn>> getMap()
    {
        return map;
    }

    public void putValue(Integer status, List<WorkflowBtn> workflowBtns)
    {
        map.put(status, workflowBtns);
    }

    public void setMap(Map<Integer, List<WorkflowBtn>> map)
    {
        this.map = map;
    }
}
