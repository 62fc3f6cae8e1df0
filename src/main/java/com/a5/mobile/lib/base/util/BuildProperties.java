/*
 * Reads the device's build.prop file from the system root directory into a Properties table once,
 * when load() is called. The private constructor means load() is the only way to get an instance,
 * and it throws IOException if the file cannot be opened or parsed. Every other method passes its
 * query straight to the loaded table.
 */
package com.a5.mobile.lib.base.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildProperties {
	/**
	 * Filled once in the constructor; the accessors return the live entry, key and value views of
	 * this table rather than copies.
	 */
	private final Properties properties = new Properties();

	/**
	 * The stream is closed in the finally block whether or not parsing succeeds.
	 */
	private BuildProperties() throws IOException {
		final FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	public boolean hasKey(final Object key) {
		return properties.containsKey(key);
	}

	public boolean hasValue(final Object value) {
		return properties.containsValue(value);
	}

	public Set<Map.Entry<Object, Object>> getEntries() {
		return properties.entrySet();
	}

	public String getProperty(final String name) {
		return properties.getProperty(name);
	}

	/**
	 * Returns defaultValue only when the key is absent.
	 */
	public String getPropertyOrDefault(final String name, final String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public Enumeration<Object> getKeys() {
		return properties.keys();
	}

	public Set<Object> getKeySet() {
		return properties.keySet();
	}

	public int size() {
		return properties.size();
	}

	public Collection<Object> getValues() {
		return properties.values();
	}

	/**
	 * Each call re-reads the file and returns a new instance.
	 */
	public static BuildProperties load() throws IOException {
		return new BuildProperties();
	}
}
