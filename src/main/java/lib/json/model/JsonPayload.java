package lib.json.model;

import lib.json.JsonDocument;

/**
 * A JSON object built key by key; the same as JsonDocument.
 */
public class JsonPayload extends JsonDocument {
}
