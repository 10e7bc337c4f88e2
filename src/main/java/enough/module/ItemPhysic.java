/*
 * Registers a visuals module; its constructor only supplies name and description.
 */
package enough.module;

@RuntimeTag
public class ItemPhysic extends Module {
    public ItemPhysic() {
        super("ItemPhysic", Category.VISUALS, "Реалистичная физика предметов на земле");
    }
}
