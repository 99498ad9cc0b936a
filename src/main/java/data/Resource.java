package data;

/**
 * A result of a view model's request, with its status.
 */
public class Resource<T> {
    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    private final Status status;
    private final T data;

    public Resource(Status status) {
        this.status = status;
        this.data = null;
    }

    public Resource(T data) {
        this.status = Status.SUCCESS;
        this.data = data;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
