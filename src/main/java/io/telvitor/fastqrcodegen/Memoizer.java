package io.telvitor.fastqrcodegen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Caches the results of a function: each key's value is computed once and then shared, also
 * between threads.
 */
final class Memoizer<T,R> {

	private final Function<T,R> function;

	private final Map<T,R> cache = new ConcurrentHashMap<>();


	public Memoizer(Function<T,R> func) {
		function = func;
	}


	public R get(T arg) {
		// A null arg throws. A null result is not stored, so it is computed again next time.
		return cache.computeIfAbsent(arg, function);
	}

}
