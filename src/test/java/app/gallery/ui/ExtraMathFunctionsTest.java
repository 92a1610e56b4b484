/*
 * Checks that the evaluator handles square and cube roots and the degree-returning inverse trig
 * functions alongside ordinary operators.
 */
package app.gallery.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExtraMathFunctionsTest {

    @Test
    public void addsRootsAndDegreeInversesToTheDefaultFunctions() {
        ExtraMathFunctions evaluator = new ExtraMathFunctions();
        assertEquals(4, evaluator.evaluate("sqrt(16)"), 1e-9);
        assertEquals(3, evaluator.evaluate("cbrt(27)"), 1e-9);
        assertEquals(90, evaluator.evaluate("asind(1)"), 1e-9);
        assertEquals(90, evaluator.evaluate("acosd(0)"), 1e-9);
        assertEquals(45, evaluator.evaluate("atand(1)"), 1e-9);
        // This traces as 2+3*max(1,4) = 2+3*4 = 14, so multiplication binds before addition and
        // one function's result can feed another function.
        assertEquals(14, evaluator.evaluate("2+3*max(1,sqrt(16))"), 1e-9);
    }
}
