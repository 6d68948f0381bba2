/*
 * Update function passed to channelValueSubject.update. It copies the given map into a new
 * LinkedHashMap and puts the setter's value under key, leaving the input map unmodified. A new key
 * is appended at the end, while an existing key keeps its position and takes the new value.
 */
package app.device;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;

final class ChannelValueMapUpdater extends Lambda implements Function1 {
   final ChannelValueSetter setter;
   final Pair key;
   
   @Override
   public final Object invoke(Object value) {
      Map parameterMap = (Map)value;
      Map updated = (Map)(new LinkedHashMap());
      updated.putAll(parameterMap);
      updated.put(this.key, this.setter.value);
      return updated;
   }
   
   ChannelValueMapUpdater(ChannelValueSetter setter, Pair key) {
      super(1);
      this.setter = setter;
      this.key = key;
   }
}
