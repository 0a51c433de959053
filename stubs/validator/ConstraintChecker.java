// Stand-in for Huawei wisesecurity KFS's constraint checker (not served by any registry here): set
// up from a field's constraint annotation, then checks the field's values.
package validator;

import java.lang.annotation.Annotation;

public interface ConstraintChecker<A extends Annotation, T> {
    String getMessage();

    void initialize(String attribute, A annotation);

    boolean isValid(T value);
}
