// Stand-in for AChartEngine's PointStyle (org.achartengine, served by no registry): the mark drawn
// at each point of a line.
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
