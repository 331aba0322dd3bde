/*
 * Specializes DescriptorHandler with the esds key and returns its descriptor cast to EsDescriptor.
 */
package app.descriptor;

import app.descriptor.model.EsDescriptor;

public class EsDescriptorHandler extends DescriptorHandler {

    public EsDescriptorHandler() {
        super("esds");
    }

    public EsDescriptor getEsDescriptor() {
        return (EsDescriptor) super.getDescriptor();
    }
}
