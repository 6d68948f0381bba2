/*
 * Wraps a value that may be null so it can travel where null is not allowed, such as an RxJava
 * item. get throws NoSuchElementException when empty, while getValue returns the raw value or
 * null; equality and hash code follow the wrapped value, so two empty wrappers are equal, and
 * toString lists fields by reflection.
 */
package app.device;

import java.util.NoSuchElementException;
import java.util.Objects;
import org.apache.commons.lang3.builder.ToStringBuilder;

final public class DeviceOptional<T>
{
  final private T value;

  public T get()
  {
    final T v = value;
    if(v == null)
    {
      throw new NoSuchElementException("Optional is null");
    }

    return v;
  }

  public boolean isNull()
  {
    return value == null;
  }

  public boolean isNotNull()
  {
    return !isNull();
  }

  public DeviceOptional(T value)
  {
    this.value = value;
  }

  public T getValue()
  {
    return value;
  }

  @Override public boolean equals(Object o)
  {
    if(this == o)
    {
      return true;
    }

    if(!(o instanceof DeviceOptional))
    {
      return false;
    }

    final DeviceOptional<?> that = (DeviceOptional<?>) o;
    return Objects.equals(value, that.value);
  }

  @Override public int hashCode()
  {
    return Objects.hashCode(value);
  }

  @Override public String toString()
  {
    return ToStringBuilder.reflectionToString(this, NonNullToStringStyle.getDefaultStyle());
  }
}
