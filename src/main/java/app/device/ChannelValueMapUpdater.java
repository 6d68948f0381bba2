package app.device;

import java.util.LinkedHashMap;
import java.util.Map;

final class ChannelValueMapUpdater extends con implements cnh {
   final ChannelValueSetter setter;
   final cka key;
   
   @Override
   public final Object invoke(Object value) {
      Map parameterMap = (Map)value;
      // Builds a new LinkedHashMap instead of changing the current one, so maps already emitted
      // stay as they were. Existing keys keep their order and a new key goes last.
      Map updated = (Map)(new LinkedHashMap());
      updated.putAll(parameterMap);
      updated.put(this.key, this.setter.value);
      return updated;
   }
   
   ChannelValueMapUpdater(ChannelValueSetter setter, cka key) {
      super(1);
      this.setter = setter;
      this.key = key;
   }
}
