-- Configuration documents of the presence server, one XML document per configuration class name.
CREATE TABLE IF NOT EXISTS CONFIG (KEY VARCHAR(256) NOT NULL PRIMARY KEY, VALUE CLOB);
