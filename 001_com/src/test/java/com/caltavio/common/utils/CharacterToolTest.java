/*
 * Pins how CharacterTool splits a name at the last occurrence of a separator, and what happens
 * when the separator is absent.
 */
package com.caltavio.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterToolTest {
    @Test
    public void nameSplitsAtTheLastCharacter() {
        assertEquals("a.b", CharacterTool.getNamePrefix("a.b.txt", "."));
        assertEquals("txt", CharacterTool.getNameExtension("a.b.txt", "."));
        assertEquals(3, CharacterTool.getNamePrefixLength("a.b.txt", "."));
        // Without the separator the extension is the whole name, while asking for the prefix
        // throws.
        assertEquals("README", CharacterTool.getNameExtension("README", "."));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void prefixOfANameWithoutTheCharacterThrows() {
        CharacterTool.getNamePrefix("README", ".");
    }
}
