/*
 * Two shape choices, a circle or a rounded rectangle, with no behaviour attached.
 */
package unnamed;

public enum ShapeStyle {
    CIRCLE,
    ROUNDED_RECTANGLE
}
