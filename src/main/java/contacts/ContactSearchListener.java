/*
 * Callback contract that receives the text of a contact search query through seachContacts.
 */
package contacts;

public abstract interface ContactSearchListener
{
  public abstract void seachContacts(String query);
}
