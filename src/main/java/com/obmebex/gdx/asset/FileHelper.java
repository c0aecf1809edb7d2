/*
 * Turns a file name plus a libGDX file type into a file handle or a resolver, and tests whether a
 * handle's file can be used. The External type is the one case routed through a shared,
 * replaceable resolver, so setExternalResolver changes what resolve and resolverFor give for that
 * type from then on.
 */
package com.obmebex.gdx.asset;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ClasspathFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * 提供不同类型的文件解析方式
 * 
 */
public class FileHelper {

	// external resolver can be replaced externally
	private static FileHandleResolver externalResolver = new ExternalFileHandleResolver();

	/**
	 * Expects a non-null handle. Internal handles are probed by opening and closing a stream, and
	 * any exception counts as unavailable; every other type uses exists().
	 */
	public static boolean isAvailable(FileHandle fileHandle) {
		boolean available;
		if (fileHandle.type() == FileType.Internal) {
			available = false;
			try {
				// internal files are checked by opening them
				fileHandle.read().close();
				available = true;
			} catch (Exception ex) {
				// no op
			}
		} else {
			available = fileHandle.exists();
		}
		return available;
	}

	public static FileHandle resolve(String fileName, FileType type) {
		// A null or unlisted type falls through to an internal handle.
		return type == FileType.Internal ? Gdx.files.internal(fileName) : type == FileType.Local ? Gdx.files.local(fileName) : type == FileType.External ? externalResolver
				.resolve(fileName) : type == FileType.Absolute ? Gdx.files.absolute(fileName) : type == FileType.Classpath ? Gdx.files.classpath(fileName) : Gdx.files.internal(fileName);
	}

	public static FileHandleResolver resolverFor(FileType type) {
		// Builds a fresh resolver on each call, except for External, which returns the shared
		// instance; a null or unlisted type gets an internal resolver.
		return type == FileType.Internal ? new InternalFileHandleResolver() : type == FileType.Local ? new LocalFileHandleResolver() : type == FileType.External ? externalResolver : type == FileType.Absolute ? new AbsoluteFileHandleResolver() : type == FileType.Classpath ? new ClasspathFileHandleResolver() : new InternalFileHandleResolver();
	}

	public static void setExternalResolver(FileHandleResolver resolver) {
		// Resolvers already handed out, such as those held by existing asset managers, keep the
		// old instance.
		externalResolver = resolver;
	}
}
