/*
 * Holds the single colour WHITE, which ClassPropertyTest expects as color()'s default.
 */
package annotations;

/**
 * Colours that ClassProperty.color() takes.
 */
public enum Colors {

    WHITE
}
