package factory;

/** Makes new queues. */
public interface QueueFactory {
    Object createQueue();
}
