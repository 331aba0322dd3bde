package wheel;

/**
 * Wheel items for the whole numbers from min to max. The wheel that shows it tells it which item
 * is selected, so getValues gives the selected number.
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private int currentIndex;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return Integer.toString(minValue + index);
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 当前选中的值
     */
    public String getValues() {
        return getItem(currentIndex);
    }
}
