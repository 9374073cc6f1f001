package lib.json.core;

import lib.json.JsonDocument;

/**
 * A JSON object built key by key; the same as JsonDocument.
 */
public class JsonData extends JsonDocument {
}
