package app.device;

/** @noinspection ALL*/
public final class FunctionAdapter implements Function2 {
	private final Function1 mapper;

	public FunctionAdapter(Function1 mapper) {
		this.mapper = mapper;
	}

	@Override
	public final Object apply(Object value) {
		return mapper.invoke(value);
	}
}
