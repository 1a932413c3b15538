package buffers;

/**
 * Data handed to ProgressListener.onRead.
 */
public interface DataBuffer {
}
