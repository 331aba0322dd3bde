package app.descriptor;

/**
 * Base of the handlers for one descriptor type, named by its four-letter tag. Nothing in the app
 * parses descriptors yet, so getDescriptor gives null until a parser sets one.
 */
public class DescriptorHandler {
    private final String type;
    private Object descriptor;

    public DescriptorHandler(String type) {
        this.type = type;
    }

    public Object getDescriptor() {
        return descriptor;
    }
}
