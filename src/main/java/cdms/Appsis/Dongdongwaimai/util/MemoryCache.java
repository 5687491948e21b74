package cdms.Appsis.Dongdongwaimai.util;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmaps kept in memory by address, the least recently used dropped first once they pass a
 * quarter of the heap.
 */
public class MemoryCache {

	private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(10, 1.5f, true);
	private long size = 0;
	private final long limit = Runtime.getRuntime().maxMemory() / 4;

	public synchronized Bitmap get(String id) {
		return cache.get(id);
	}

	public synchronized void put(String id, Bitmap bitmap) {
		Bitmap old = cache.put(id, bitmap);
		if (old != null) {
			size -= old.getByteCount();
		}
		size += bitmap.getByteCount();
		java.util.Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
		while (size > limit && it.hasNext()) {
			size -= it.next().getValue().getByteCount();
			it.remove();
		}
	}

	public synchronized void clear() {
		cache.clear();
		size = 0;
	}
}
