/*
 * Read-only text cell that also holds a string-to-string map and reports its own cell type,
 * reusing every other setting and check from TextViewCell.
 */
package com.lorsavio.legwork.configuration.domain.cell.tablecell;

import com.lorsavio.legwork.configuration.domain.cell.CellType;

import java.util.Map;

public class TextViewWithMapCell extends TextViewCell{
    private static final long serialVersionUID = -7673956758564126212L;
    /**
     * Null until setMap is called; no entries are added by this class.
     */
    private Map<String,String> map;

    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public CellType getType() {
        return CellType.TextMapView;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
