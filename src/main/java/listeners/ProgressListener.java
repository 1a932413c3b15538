/*
 * Declares four callbacks: a position, an event id for a target, a position with timeUs, and a
 * DataBuffer read that may throw ReadException.
 */
package listeners;

import buffers.DataBuffer;

import errors.ReadException;

import output.EventTarget;

public interface ProgressListener {
    void onBytes(long position);

    void onEvent(EventTarget target, int id);

    void onProgress(long position, long timeUs);

    void onRead(DataBuffer data, long timeUs, int flags, boolean last) throws ReadException;
}
