/*
 * Wraps one mutable int code that can be read and replaced after construction.
 */
package app.result;

public class ResultCodeHolder
{
  private int resultCode;
  
  public ResultCodeHolder(int paramInt)
  {
    this.resultCode = paramInt;
  }
  
  public int getResultCode()
  {
    return resultCode;
  }
  
  public void setResultCode(int param)
  {
    resultCode = param;
  }
}
