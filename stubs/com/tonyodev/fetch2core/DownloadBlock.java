// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2core;

/** A part of a download fetched over its own connection; this stand-in downloads over one connection. */
public interface DownloadBlock {
}
