package app.gallery.ui;

import java.util.Iterator;

import d.e.a.a.e_2;
import d.e.a.a.f_2;
import d.e.a.a.h;

public class ExtraMathFunctions extends e_2 {

    public static final h functions =  e_2.a();
    public static final f_2 sqrtFunction = new f_2("sqrt", 1, 1);
    public static final f_2 cbrtFunction  = new f_2("cbrt", 1, 1);
    public static final f_2 asinFunction  = new f_2("asind", 1, 1);
    public static final f_2 acosFunction  = new f_2("acosd", 1, 1);
    public static final f_2 atanFunction  = new f_2("atand", 1, 1);

    static {
        functions.c.add(sqrtFunction);
        functions.c.add(cbrtFunction );
        functions.c.add(asinFunction );
        functions.c.add(acosFunction );
        functions.c.add(atanFunction );
    }

    public ExtraMathFunctions() {
        super(functions);
    }

    // evaluates the added functions with java.lang.Math, inverse trigonometry in degrees
    @Override
    public Double a(final f_2 func, final Iterator<Double> parameters, final Object extra) {
        // Matched by identity, so only these exact instances are handled here; anything else goes
        // to super.
        if (func == sqrtFunction) {
            // Negative input gives NaN rather than an exception.
            return Math.sqrt(parameters.next());
        } else if (func == cbrtFunction) {
            return Math.cbrt(parameters.next());
        } else if (func == asinFunction) {
            // Inverse results are converted from radians to degrees, e.g. asind(1) gives 90;
            // inputs outside -1 to 1 give NaN.
            return Math.toDegrees(Math.asin(parameters.next()));
        } else if (func == acosFunction) {
            return Math.toDegrees(Math.acos(parameters.next()));
        } else if (func == atanFunction) {
            return Math.toDegrees(Math.atan(parameters.next()));
        }
        return super.a(func, parameters, extra);
    }
}
