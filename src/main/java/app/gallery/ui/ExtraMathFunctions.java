/*
 * Expression evaluator that adds square root, cube root and degree-based inverse sine, cosine and
 * tangent to the javaluator double evaluator. The five functions are added to one static parameter
 * set when the class loads, each instance is built from that set, and evaluate matches the
 * function object by reference, passing any other function on to the base evaluator.
 */
package app.gallery.ui;

import java.util.Iterator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

public class ExtraMathFunctions extends DoubleEvaluator {

    /**
     * Static and shared by all instances; the static block adds the five functions before any
     * constructor can use the set.
     */
    public static final Parameters functions =  DoubleEvaluator.getDefaultParameters();
    /**
     * The two 1s are the minimum and maximum argument counts, so each added function takes exactly
     * one argument.
     */
    public static final Function sqrtFunction = new Function("sqrt", 1, 1);
    public static final Function cbrtFunction  = new Function("cbrt", 1, 1);
    public static final Function asinFunction  = new Function("asind", 1, 1);
    public static final Function acosFunction  = new Function("acosd", 1, 1);
    public static final Function atanFunction  = new Function("atand", 1, 1);

    static {
        functions.add(sqrtFunction);
        functions.add(cbrtFunction );
        functions.add(asinFunction );
        functions.add(acosFunction );
        functions.add(atanFunction );
    }

    public ExtraMathFunctions() {
        super(functions);
    }

    // evaluates the added functions with java.lang.Math, inverse trigonometry in degrees
    @Override
    public Double evaluate(final Function func, final Iterator<Double> parameters, final Object extra) {
        // Matching is by reference against the registered objects; asind(0.5) gives
        // toDegrees(asin(0.5)), about 30.
        if (func == sqrtFunction) {
            // A single next() is enough because each added function has exactly one argument.
            return Math.sqrt(parameters.next());
        } else if (func == cbrtFunction) {
            return Math.cbrt(parameters.next());
        } else if (func == asinFunction) {
            return Math.toDegrees(Math.asin(parameters.next()));
        } else if (func == acosFunction) {
            return Math.toDegrees(Math.acos(parameters.next()));
        } else if (func == atanFunction) {
            return Math.toDegrees(Math.atan(parameters.next()));
        }
        return super.evaluate(func, parameters, extra);
    }
}
