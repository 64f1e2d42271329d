/*
 * Checks that ClassProperty can be read by reflection and that color, width and height default to
 * WHITE, 200 and 300.
 */
package annotations;

import org.junit.Test;

import static org.junit.Assert.*;

public class ClassPropertyTest {

    @ClassProperty(label = "Cliente")
    private static class Anotada {
    }

    @Test
    public void leLabelEPadroesEmTempoDeExecucao() {
        // getAnnotation returns null unless ClassProperty is retained at run time, so the next
        // line would then throw.
        ClassProperty p = Anotada.class.getAnnotation(ClassProperty.class);
        assertEquals("Cliente", p.label());
        assertEquals(Colors.WHITE, p.color());
        assertEquals(200, p.width());
        assertEquals(300, p.height());
    }
}
