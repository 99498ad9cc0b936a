/*
 * An empty subclass of ItemTypes, so it is a BaseItem through ItemTypes.
 */
package app.list.items;

public class ListItemD extends ItemTypes {
}
