package app.descriptor.model;

/**
 * An elementary stream descriptor ("esds"), as EsDescriptorHandler gives it.
 */
public class EsDescriptor {
}
