package unnamed;

/** A model that JsonUtils2 writes as JSON. */
public interface JsonModel {
}
