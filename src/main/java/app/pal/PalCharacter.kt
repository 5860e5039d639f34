/*
 * Holds a character's id, kind and name as a value.
 */
package app.pal

data class PalCharacter(val id: String, val kind: String, val name: String) {
    /**
     * Labels the text form "Character" instead of the class name.
     */
    override fun toString(): String = "Character(id=$id, kind=$kind, name=$name)"
}
