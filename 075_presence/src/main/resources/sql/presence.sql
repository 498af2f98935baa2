-- Tables of the presence engine's storage, made when missing. Times are milliseconds since the epoch.
-- Published segments: one row per publication of a presentity and event, found by its entity tag;
-- an external provider's segment keeps its fixed segment id as tag. No EXPIRES: it never expires.
CREATE TABLE IF NOT EXISTS PUBLISH_SEGMENTS (SEQ BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY PRIMARY KEY, PRESENCE_ID VARCHAR(256) NOT NULL, EVENT VARCHAR(128) NOT NULL, ETAG VARCHAR(128) NOT NULL, PUBLISHER_ID VARCHAR(256), CONTENT_TYPE VARCHAR(128), CONTENT CLOB, EXPIRES BIGINT);
-- The document composed from the segments of a presentity and event, and its version.
CREATE TABLE IF NOT EXISTS FULL_DOCUMENTS (PRESENCE_ID VARCHAR(256) NOT NULL, EVENT VARCHAR(128) NOT NULL, CONTENT_TYPE VARCHAR(128), CONTENT CLOB, VERSION VARCHAR(64) NOT NULL, PRIMARY KEY (PRESENCE_ID, EVENT));
-- The servers that have watchers of a presentity and event that external providers serve; the
-- earliest one manages the subscriptions to the providers.
CREATE TABLE IF NOT EXISTS XPROVIDERS (PRESENCE_ID VARCHAR(256) NOT NULL, EVENT VARCHAR(128) NOT NULL, SERVER_NAME VARCHAR(256) NOT NULL, SINCE BIGINT NOT NULL, PRIMARY KEY (PRESENCE_ID, EVENT, SERVER_NAME));
-- Usage records of the chargeable requests.
CREATE TABLE IF NOT EXISTS USAGE_RECORDS (SEQ BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY PRIMARY KEY, RECORD_TIME BIGINT NOT NULL, METHOD VARCHAR(32), FROM_ID VARCHAR(256), TO_ID VARCHAR(256), CALL_ID VARCHAR(256), STATUS INTEGER);
