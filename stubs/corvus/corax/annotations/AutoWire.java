// Stand-in for the Corax injector's annotation (no registry serves Corax): marks a field to inject.
package corvus.corax.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoWire {
}
