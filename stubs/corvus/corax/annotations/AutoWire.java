// Stand-in for the Corax injector's annotation, which no registry serves.
package corvus.corax.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoWire {
}
