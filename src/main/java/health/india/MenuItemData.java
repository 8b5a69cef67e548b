/*
 * Holds one menu entry's title, set through the constructor and public.
 */
package health.india;

public class MenuItemData {

	 
    public MenuItemData(String title){
        mTitle = title;
       
    }
 
    public String mTitle;
  
}
