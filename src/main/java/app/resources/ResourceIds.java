/*
 * Holds eight integer resource identifiers in one public static array.
 */
package app.resources;

public final class ResourceIds {
   public static final int[] ids = new int[]{2130903359, 2130903360, 2130903720, 2130903733, 2130903871, 2130903872, 2130903873, 2130904116};
}
