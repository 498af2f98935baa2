package com.ibm.workplace.config;

/**
 * Constants used for accessing configuration information
 */
public interface ConfigConstants {
    /** filestore.local.root:  root location for local file store */
    String KEY_FILESTORE_LOCAL_ROOT    = "filestore.local.root";
    
    /** filestore.net.root:  root location for network file store */
    String KEY_FILESTORE_NET_ROOT    = "filestore.net.root";
    
    /** filestore.cache.min:  minimum file to place into cache */
    String KEY_FILESTORE_CACHE_MIN    = "filestore.cache.min";
    
    /** filestore.cache.max:  maximum file to place into cache */
    String KEY_FILESTORE_CACHE_MAX    = "filestore.cache.max";
    
    /** filestore.cache.size:  total size allowed for file cache */
    String KEY_FILESTORE_CACHE_SIZE    = "filestore.cache.size";    
    
    /** filestore.cache.timeout:  timeout interval in milliseconds  for file cache */
    String KEY_FILESTORE_CACHE_TIMEOUT    = "filestore.cache.timeout";
    
    /** nagano.service.context.factory:  service context factory */
    String SERVICE_CONTEXT_FACTORY = "nagano.service.context.factory";
    
    /** minimum file to place into cache */
    int DEF_FILESTORE_CACHE_MIN    = 10;
    
    /** maximum file to place into cache */
    int DEF_FILESTORE_CACHE_MAX    = 20;
    
    /** filestore.cache.size:  total size allowed for file cache (48000) */
    int DEF_FILESTORE_CACHE_SIZE    = 48000;   
    /** filestore.cache.timeout:  timeout interval in milliseconds  for file cache (8000) */
    long DEF_FILESTORE_CACHE_TIMEOUT = 8000;   
    
    /** mta.queue.bootstrap: flag used to determine if default queue layout
     *	should be configured instead of reading persisted data */
    String KEY_MTA_QUEUE_BOOTSTRAP =  "mta.queue.bootstrap";
    
    /** queue.receiver.queue.ids: List of integers specifying the # of queues
     *  contained by each receiver queue (to be used as 'havens') */
    String KEY_QUEUE_RECEIVER_IDS = "queue.receiver.queue.ids";
    
    /** queue.handler.queue.ids: List of integers specifying the # of queues
     *  contained by each handler queue (to be used as 'havens') */
    String KEY_QUEUE_HANDLER_IDS  = "queue.handler.queue.ids";
    
    /** queue.deliverer.queue.ids: List of integers specifying the # of queues
     *  contained by each deliverer queue (to be used as 'havens') */
    String KEY_QUEUE_DELIVERER_IDS  = "queue.deliverer.queue.ids";
    
    /** queue.recipients.chunk:  # of recipients within a split* message file */
    String KEY_QUEUE_RECIPIENTS_CHUNKS = "queue.recipients.chunk";
    
    /** queue.recipients.flush:  # of recipients to prompt a 'flush' while scanning */
    String KEY_QUEUE_RECIPIENTS_FLUSH  = "queue.recipients.flush";
    
    /** queue.old.file.age:  (In Minutes) the maximum age of a  'zombie' file */
    String KEY_QUEUE_OLD_FILE_AGE      = "queue.old.file.age";
    
    /** queue.retry.interval:  interval between time attempts to resend messages */
    String KEY_QUEUE_RETRY_INTERVAL    = "queue.retry.interval";
    
    /** queue.retry.count:  configurable the # of times a message will be retried */
    String KEY_QUEUE_RETRY_COUNT       = "queue.retry.count";
    
    /** queue.msg.maxsize: integers specifying the maximum message size */
    String KEY_QUEUE_MSG_MAXSIZE       = "queue.msg.maxsize";
    
    /** 
     * nagano.mta.queue.observers:  key used to obtain a vector of 'observers' from
     * the global registry - these observers will be notified when queues are
     * (de)activated in real time and allow local queue management to be adjusted
     * as needed to 'fail over' locally hosted queues.
     */
    String OBJKEY_QUEUE_OBSERVERS = "nagano.mta.queue.observers";


    /**
     * local.domain.list:  List containing local domains
     */
    String KEY_QUEUE_LOCAL_DOMAIN_LIST = "local.domain.list";
    
    /**
     * receiver.queue:  receiver queue singleton
     */
    String OBJKEY_RECV_QUEUE = "receiver.queue";
    
    /**
     * handler.queue:  handler queue singleton
     */
    String OBJKEY_HAND_QUEUE = "handler.queue";
    
    /**
     * deliverer.queue:  deliverer queue singleton
     */
    String OBJKEY_DELV_QUEUE = "deliverer.queue";
    
    /**
     * blackhole.exempt:  list of domains exempt from blackhole
     */
    String KEY_RBL_EXEMPT = "blackhole.exempt";
    
    /**
     * blackhole.list:  Blackhole look up list
     */
    String KEY_RBL_LIST = "blackhole.list";
    
    /**
     * Trusted address list key
     */
    String KEY_TRUSTED_ADDRESS_LIST = "smtp.trusted.addresses";
    
    /**
     * Trusted allow SMTP relay
     */
    String KEY_TRUSTED_ALLOW_RELAY = "smtp.trusted.allow.relay";
    
    /**
     * Trusted max unfamiliar commands
     */
    String KEY_TRUSTED_MAX_NOISE = "smtp.trusted.server.maxnoise";
    
    /**
     * Trusted max message size (kb)
     */
    String KEY_TRUSTED_MAX_SIZE = "queue.trusted.msg.maxsize";
    
    /**
     * Trusted max recipients
     */
    String  KEY_TRUSTED_MAX_RECIPIENTS = "max.smtp.trusted.recipients";
    
    /**
     * Trusted sender validation
     */
    String KEY_TRUSTED_SENDER_VERIFY = "trusted.sender.verify";
    
    /**
     * Trusted connection verification
     */
    String KEY_TRUSTED_CONNECTION_VERIFY = "trusted.connection.verify";
 
    /**
     * Trusted DSN support
     */
    String KEY_TRUSTED_DSN_ALLOW = "smtp.trusted.dsn.allow";
    
    /**
     * Trusted SMTP AUTH required
     */
    String KEY_TRUSTED_REQUIRE_AUTH = "smtp.trusted.require.authentication";
    
    /**
     * Blocked addresses
     */
    String KEY_BLOCKED_ADDRESS_LIST = "smtp.blocked.addresses";
    
    /**
     * Blocked blackhole list
     */
    String KEY_BLOCKED_BLACKHOLE_LIST = "smtp.blocked.blackhole";
    
    /**
     * Suspect address list key
     */
    String KEY_SUSPECT_ADDRESS_LIST = "smtp.suspect.addresses";
    
    /**
     * Suspect black hole list
     */
    String KEY_SUSPECT_BLACKHOLE_LIST = "smtp.suspect.blackhole";
    
    /**
     * Constant for specifying suspect SMTP relaying.
     */
    String KEY_SUSPECT_ALLOW_RELAY    =   "smtp.suspect.allow.relay";
    
    /**
     * Constant for number of expected commands suspect.
     */
    String KEY_SUSPECT_MAX_NOISE      =   "smtp.suspect.server.maxnoise";
    
    /**
     * Constant for Suspect max message size in kb
     */
    String KEY_SUSPECT_MAX_SIZE  =  "queue.suspect.msg.maxsize";
    
    /**
     * Max recipients that are suspected.
     */
    String  KEY_SUSPECT_MAX_RECIPIENTS = "max.smtp.suspect.recipients";
    
    /**
     * Sender validation
     */
    String KEY_SUSPECT_SENDER_VERIFY = "suspect.sender.verify";
    
    /**
     * Connection verification
     */
    String KEY_SUSPECT_CONNECTION_VERIFY = "suspect.connection.verify";
    
    /**
     * DSN support
     */
    String KEY_SUSPECT_DSN_ALLOW = "smtp.suspect.dsn.allow";
    
    /**
     * SMTP AUTH required
     */
    String KEY_SUSPECT_REQUIRE_AUTH = "smtp.suspect.require.authentication";
      
    /**
     * Constant for specifying Anonymous SMTP relaying.
     */
    String KEY_ANONYMOUS_ALLOW_RELAY    =   "smtp.anonymous.allow.relay";
    
    /**
     * Constant for number of expected commands anonymous.
     */
    String KEY_ANONYMOUS_MAX_NOISE      =   "smtp.anonymous.server.maxnoise";
    
    /**
     * Constant for Anonymous max message size in kb.
     */
    String KEY_ANONYMOUS_MAX_SIZE  =  "queue.anonymous.msg.maxsize";
    
    /**
     * Max recipients that can be sent to anonymously.
     */
    String  KEY_ANONYMOUS_MAX_RECIPIENTS = "max.smtp.anonymous.recipients";
    
    /**
     * Sender validation
     */
    String KEY_ANONYMOUS_SENDER_VERIFY = "anonymous.sender.verify";
    
    /**
     * Connection verification
     */
    String KEY_ANONYMOUS_CONNECTION_VERIFY = "anonymous.connection.verify";
    
    /**
     * DSN support
     */
    String KEY_ANONYMOUS_DSN_ALLOW = "smtp.anonymous.dsn.allow";
    
    /**
     * SMTP AUTH required
     */
    String KEY_ANONYMOUS_REQUIRE_AUTH = "smtp.anonymous.require.authentication";
    
    /**
     * Constant for specifying Authenticated SMTP relaying.
     */
    String KEY_AUTHENTICATED_ALLOW_RELAY    =   "smtp.authenticated.allow.relay";
    
    /**
     * Constant for number of expected commands authenticated.
     */
    String KEY_AUTHENTICATED_MAX_NOISE      =   "smtp.authenticated.server.maxnoise";
    
    /**
     * Constant for Authenticated max message size in kb.
     */
    String KEY_AUTHENTICATED_MAX_SIZE  =  "queue.authenticated.msg.maxsize";
    
    /**
     * Max recipients that can be sent to authentically.
     */
    String  KEY_AUTHENTICATED_MAX_RECIPIENTS = "max.smtp.authenticated.recipients";
    
    /**
     * Sender validation
     */
    String KEY_AUTHENTICATED_SENDER_VERIFY = "authenticated.sender.verify";
    
    /**
     * Connection verification
     */
    String KEY_AUTHENTICATED_CONNECTION_VERIFY = "authenticated.connection.verify";
    
    /**
     * DSN support
     */
    String KEY_AUTHENTICATED_DSN_ALLOW = "smtp.authenticated.dsn.allow";

    
    
    /**
     * Switch name that turns message locking on of off
     */
    String SWITCH_MTA_MSG_LOCKS = "mta.message.locks";
    
    /**
     * Switch name that turns message locking on of off
     */
    String DEBUG_QUEUE_SYNCHRONIZATION = "nagano.queue.lock";
    
    /**
     * Switch name that turns on asynchronous cleanup
     */
    String DEBUG_QUEUE_ASYNCH_TASKS = "nagano.queue.clean";
    
    /**
     * Switch name that turns file locking on of off
     */
    String DEBUG_QUEUE_OLDFILE_LOCK = "nagano.queue.old.file";
    
    /**
     * Switch name that turns off stream caching
     */
    String DEBUG_QUEUE_NOCACHE = "workplace.queue.nocache";
    
    /**
     * special token used to indicate each chunk file cleanup
     * requires global synchronization.
     */
    String CLEANUP_LOCK_TOKEN = "QUEUECLEAN";

    /**
     * receiver:  disable all receiver services?
     */
    String RECEIVER_DISABLE = "receiver"; 
    
    /**
     * handler:  disable all handler services?
     */
    String HANDLER_DISABLE = "handler"; 
     
    /**
     * deliverer:  disable all deliverer services?
     */
    String DELIVERER_DISABLE = "deliverer"; 

    /**
     * when a service or service stage was stopped explicitly by config
     * and an admin request it to start (via the console, the text would
     * be displayed as "started"
     */
    String CONFIG_OPTION_STARTED = "started";
    
    /**
     * when a service or service stage was stopped explicitly by config
     * and an admin request it to stop (via the console, the text would
     * be displayed as "stopped"
     */
    String CONFIG_OPTION_STOPPED = "stopped";
    
    /**
     * handler:  maximum supported number of threads allowed
     */
    String KEY_HANDLER_MAX_THREADS = "mta.handler.max.threads"; 
    
    /**
     * handler:  minimum supported number of threads allowed
     */
    String KEY_HANDLER_MIN_THREADS = "mta.handler.min.threads";
    
    /**
     * deliverer :  maximum supported number of threads allowed
     */
    String KEY_DELIVERER_MAX_THREADS = "mta.deliverer.max.threads"; 
    
    /**
     * deliverer:  minimum supported number of threads allowed
     */
    String KEY_DELIVERER_MIN_THREADS = "mta.deliverer.min.threads";
    
   /**
     * handler:  maximum supported number of threads allowed
     */
    int DEF_HANDLER_MAX_THREADS = 10; 
    
    /**
     * handler:  minimum supported number of threads allowed
     */
    int DEF_HANDLER_MIN_THREADS = 5;
    
    /**
     * deliverer :  maximum supported number of threads allowed
     */
    int DEF_DELIVERER_MAX_THREADS = 10; 
    
    /**
     * deliverer:  minimum supported number of threads allowed
     */
    int DEF_DELIVERER_MIN_THREADS = 5;
    
    /**
     * receiver:  if services should be started automatically
     */
    String KEY_RECEIVER_INITIAL_STATE = "mta.receiver.initialstate";
    
    /**
     * receiver:  if services should be started at all
     */
    String KEY_RECEIVER_ENABLED = "mta.receiver.enabled";
    
    /**
     * handler:  if services should be started automatically
     */
    String KEY_HANDLER_INITIAL_STATE = "mta.handler.initialstate";
    
    /**
     * handler:  enable / disable outright
     */
    String KEY_HANDLER_ENABLED = "mta.handler.enabled";
    
    /**
     * deliverer:  if services should be started automatically
     */
    String KEY_DELIVERER_INITIAL_STATE = "mta.deliverer.initialstate";
    
    /**
     * deliverer:  enabled services ?
     */
    String KEY_DELIVERER_ENABLED = "mta.deliverer.enabled";
    
    /**
     * deliverer:  set to true if sync versus asynch local delivery
     */
    String KEY_DELIVERER_SYNC_LOCAL = "mta.deliverer.sync.local";
    
    /**
     * mta.cell.map: should the configuration be mapped automatically?
     */
    String KEY_CELL_MAP = "mta.cell.map";
    
    /**
     * mta.cell.local:  if the configuration is being mapped, what should be the local cell name?
     */
    String KEY_CELL_LOCAL = "mta.cell.local";
    
    /**
     * recevier:  Specifies the maximun Received SMTP headers
     * 	   which will be processed per-message.
     */
    String KEY_SMTP_RECEIVED_MAX = "smtp.received.max";
    
    /**
     * mta.last.chance:  Domain to use to relay unroutable / unknown mail
     */
    String KEY_LAST_CHANCE_DOMAIN = "mta.last.chance";
    
 
    /**
     * deliverer:  SMTP server to use to relay to external domain mail
     */
    String KEY_DELIVERER_RELAY =  "deliverer.relay.external";
    
    /**
     * handler:  number of threads allocated to the handler service
     */
    String KEY_MAX_HANDLER_THREADS = "handler.threads";
    
    /**
     * server.port:  port number for the SMTP server recevier servlet
     */
    String KEY_SERVER_PORT = "smtp.server.port";
    
    /**
     * reserved SSL port for incoming secure SMTP messages
     */
    String KEY_SERVER_SECURE_PORT = "smtp.server.ssl.port";
    
    /**
     * smtp.server.port.enabled:  flag to enabled / disabled non-secure messages
     */
    String KEY_SERVER_ALLOW_UNSECURE = "smtp.server.port.enabled";
    
    /**
     * smtp.server.ssl.port.enabled:  flag to enabled / disabled secure messages
     */
    String KEY_SERVER_ALLOW_SECURE = "smtp.server.ssl.port.enabled";
    
    /**
     * server.host:  host the SMTP receiver should bind to on startup
     */
    String KEY_SERVER_HOST = "smtp.server.host";
    
    /**
     * server.name:  the name of the server to use in various protocols
     */
    String KEY_SERVER_NAME = "smtp.server.name";
    
    /**
     * server.timeout:  timeout interval for read operations
     */
    String KEY_SERVER_READ_TIMEOUT = "smtp.server.timeout";
    
    /**
     * smtp.server.session.limit:  limits simultaneous active connections to limit centralized impact
     */
    String KEY_SERVER_SESSION_LIMIT = "smtp.server.session.limit";
   
    /**
     * recevier:  data used for email validation
     */
    String OBJKEY_RECV_VALIDATORS_DATA = "nagano.mta.val.data";
    
    /**
     * handler:  Trusted MTA
     */
    String OBJKEY_HANDLER_TRUSTED = "nagano.mta.handler.trusted";
    
    /**
     * handler:  Authenticated MTA
     */
    String OBJKEY_HANDLER_AUTHENTICATED = "nagano.mta.handler.authenticated";
    
    /**
     * handler:  Anonymous MTA
     */
    String OBJKEY_HANDLER_ANONYMOUS = "nagano.mta.handler.anonymous";
    
    /**
     * handler:  Suspect MTA
     */
    String OBJKEY_HANDLER_SUSPECT = "nagano.mta.handler.suspect";
    
    /**
     * deliverer :  supported thread model extensions
     */
    String OBJKEY_DELIVERER_EXTENSIONS         = "nagano.mta.deliverer";
    
    /**
     * mail service pab:  number of times pool is read for an object
     */
    String OBJKEY_MAIL_SERVICE_PERF            = "nagano.mail.service.perf";
    
    /**
     * policy enabled flag
     */
    String SUFFIX_POLICY_ENABLED = ".policy.enabled";
  
     /**
     * policy max flag (php)
     */
    String SUFFIX_POLICY_MAX    = ".policy.max";

     /**
     * policy max per domain  flag (php)
     */
    String SUFFIX_POLICY_DOMAIN_MAX     = ".policy.dommax";
       
     /**
     * policy timeout
     */
    String SUFFIX_POLICY_TIMEOUT = ".policy.timeout";
    
     /**
     * policy name
     */
    String SUFFIX_POLICY_NAME = ".policy.name";
    
    /**
     * policy description
     */
    String SUFFIX_POLICY_DESC = ".policy.desc";
    
    /**
     * domain list
     */
    String SUFFIX_POLICY_DOMAINS = ".policy.domains";
    
    /**
     * prefix for smtpcache entries
     */
    String PREFIX_SMTPCACHE = "smtpcache";

    /**
     * prefix for smtpcache entries of the default policy
     */
    String PREFIX_SMTPCACHE_DEFAULT = "smtpcache.def";
    
    /**
     * prefix for smtpcache entries of the system policy
     */
    String PREFIX_SMTPCACHE_SYSTEM = "smtpcache.sys";
    
    /**
     * prefix for smtpcache entries for custom policies
     */
    String PREFIX_SMTPCACHE_CUSTOM1 = PREFIX_SMTPCACHE + ".c1";
    
    /**
     * prefix for smtpcache entries for custom policies
     */
    String PREFIX_SMTPCACHE_CUSTOM2 = PREFIX_SMTPCACHE + ".c2";

    /**
     * prefix for smtpcache entries for custom policies
     */
    String PREFIX_SMTPCACHE_CUSTOM3 = PREFIX_SMTPCACHE + ".c3";

    /**
     * prefix for smtpcache entries for custom policies
     */
    String PREFIX_SMTPCACHE_CUSTOM4 = PREFIX_SMTPCACHE + ".c4";

    /**
     * prefix for smtpcache entries for custom policies
     */
    String PREFIX_SMTPCACHE_CUSTOM5 = PREFIX_SMTPCACHE + ".c5";
    
    /**
     * smtpcache enable flag
     */
    String KEY_SMTPCACHE_ENABLE = PREFIX_SMTPCACHE + ".enable";
    
    /**
     * smtpcache default enabled flag
     */
    String KEY_SMTPCACHE_DEFAULT_ENABLED = PREFIX_SMTPCACHE_DEFAULT + SUFFIX_POLICY_ENABLED;
    
    /**
     * smtpcache default timeout
     */
    String KEY_SMTPCACHE_DEFAULT_TIMEOUT = PREFIX_SMTPCACHE_DEFAULT + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache default max
     */
    String KEY_SMTPCACHE_DEFAULT_MAX = PREFIX_SMTPCACHE_DEFAULT + SUFFIX_POLICY_MAX;

    /**
     * smtpcache default domain max
     */
    String KEY_SMTPCACHE_DEFAULT_DOMAIN_MAX = PREFIX_SMTPCACHE_DEFAULT + SUFFIX_POLICY_DOMAIN_MAX;

    /**
     * smtpcache system enable flag
     */
    String KEY_SMTPCACHE_SYSTEM_ENABLE = PREFIX_SMTPCACHE_SYSTEM + ".policy.enable";
    
    /**
     * smtpcache system timeout
     */
    String KEY_SMTPCACHE_SYSTEM_TIMEOUT = PREFIX_SMTPCACHE_SYSTEM + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache system max
     */
    String KEY_SMTPCACHE_SYSTEM_MAX = PREFIX_SMTPCACHE_SYSTEM + SUFFIX_POLICY_MAX;

    /**
     * smtpcache system domain max
     */
    String KEY_SMTPCACHE_SYSTEM_DOMAIN_MAX = PREFIX_SMTPCACHE_SYSTEM + SUFFIX_POLICY_DOMAIN_MAX;

    /**
     * smtpcache custom1 enable flag
     */
    String KEY_SMTPCACHE_CUSTOM1_ENABLE = PREFIX_SMTPCACHE_CUSTOM1 + ".policy.enable";
    
    /**
     * smtpcache custom1 name
     */
    String KEY_SMTPCACHE_CUSTOM1_NAME = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_NAME;

    /**
     * smtpcache custom1  description
     */
    String KEY_SMTPCACHE_CUSTOM1_DESC = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_DESC;
    
    /**
     * smtpcache custom1 domains
     */
    String KEY_SMTPCACHE_CUSTOM1_DOMAINS = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_DOMAINS;
        
    /**
     * smtpcache custom1 timeout
     */
    String KEY_SMTPCACHE_CUSTOM1_TIMEOUT = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache custom1 max
     */
    String KEY_SMTPCACHE_CUSTOM1_MAX = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_MAX;

    /**
     * smtpcache custom1 domain max
     */
    String KEY_SMTPCACHE_CUSTOM1_DOMAIN_MAX = PREFIX_SMTPCACHE_CUSTOM1 + SUFFIX_POLICY_DOMAIN_MAX;
    
    /**
     * smtpcache custom2 enable flag
     */
    String KEY_SMTPCACHE_CUSTOM2_ENABLE = PREFIX_SMTPCACHE_CUSTOM2 + ".policy.enable";
    
    /**
     * smtpcache custom2 name
     */
    String KEY_SMTPCACHE_CUSTOM2_NAME = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_NAME;

    /**
     * smtpcache custom2 description
     */
    String KEY_SMTPCACHE_CUSTOM2_DESC = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_DESC;
    
    /**
     * smtpcache custom2 domains
     */
    String KEY_SMTPCACHE_CUSTOM2_DOMAINS = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_DOMAINS;
    
    /**
     * smtpcache custom2 timeout
     */
    String KEY_SMTPCACHE_CUSTOM2_TIMEOUT = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache custom2 max
     */
    String KEY_SMTPCACHE_CUSTOM2_MAX = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_MAX;

    /**
     * smtpcache custom2 domain max
     */
    String KEY_SMTPCACHE_CUSTOM2_DOMAIN_MAX = PREFIX_SMTPCACHE_CUSTOM2 + SUFFIX_POLICY_DOMAIN_MAX;
    
    /**
     * smtpcache custom3 enable flag
     */
    String KEY_SMTPCACHE_CUSTOM3_ENABLE = PREFIX_SMTPCACHE_CUSTOM3 + ".policy.enable";
    
    /**
     * smtpcache custom3 name
     */
    String KEY_SMTPCACHE_CUSTOM3_NAME = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_NAME;

    /**
     * smtpcache custom3 description
     */
    String KEY_SMTPCACHE_CUSTOM3_DESC = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_DESC;
    
    /**
     * smtpcache custom3 domains
     */
    String KEY_SMTPCACHE_CUSTOM3_DOMAINS = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_DOMAINS;
    
    /**
     * smtpcache custom3 timeout
     */
    String KEY_SMTPCACHE_CUSTOM3_TIMEOUT = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache custom3 max
     */
    String KEY_SMTPCACHE_CUSTOM3_MAX = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_MAX;

    /**
     * smtpcache custom3 domain max
     */
    String KEY_SMTPCACHE_CUSTOM3_DOMAIN_MAX = PREFIX_SMTPCACHE_CUSTOM3 + SUFFIX_POLICY_DOMAIN_MAX;
    
    /**
     * smtpcache custom4 enable flag
     */
    String KEY_SMTPCACHE_CUSTOM4_ENABLE = PREFIX_SMTPCACHE_CUSTOM4 + ".policy.enable";
    
    /**
     * smtpcache custom4 name
     */
    String KEY_SMTPCACHE_CUSTOM4_NAME = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_NAME;

    /**
     * smtpcache custom4 description
     */
    String KEY_SMTPCACHE_CUSTOM4_DESC = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_DESC;
    
    /**
     * smtpcache custom4 domains
     */
    String KEY_SMTPCACHE_CUSTOM4_DOMAINS = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_DOMAINS;
    
    /**
     * smtpcache custom4 timeout
     */
    String KEY_SMTPCACHE_CUSTOM4_TIMEOUT = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache custom4 max
     */
    String KEY_SMTPCACHE_CUSTOM4_MAX = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_MAX;

    /**
     * smtpcache custom4 domain max
     */
    String KEY_SMTPCACHE_CUSTOM4_DOMAIN_MAX = PREFIX_SMTPCACHE_CUSTOM4 + SUFFIX_POLICY_DOMAIN_MAX;
    
    /**
     * smtpcache custom5 enable flag
     */
    String KEY_SMTPCACHE_CUSTOM5_ENABLE = PREFIX_SMTPCACHE_CUSTOM5 + ".policy.enable";
    
    /**
     * smtpcache custom5 name
     */
    String KEY_SMTPCACHE_CUSTOM5_NAME = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_NAME;

    /**
     * smtpcache custom5 description
     */
    String KEY_SMTPCACHE_CUSTOM5_DESC = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_DESC;
    
    /**
     * smtpcache custom5 domains
     */
    String KEY_SMTPCACHE_CUSTOM5_DOMAINS = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_DOMAINS;
    
    /**
     * smtpcache custom5 timeout
     */
    String KEY_SMTPCACHE_CUSTOM5_TIMEOUT = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_TIMEOUT;

    /**
     * smtpcache custom5 max
     */
    String KEY_SMTPCACHE_CUSTOM5_MAX = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_MAX;

    /**
     * smtpcahce custom5 domain max
     */
    String KEY_SMTPCACHE_CUSTOM5_DOMAIN_MAX = PREFIX_SMTPCACHE_CUSTOM5 + SUFFIX_POLICY_DOMAIN_MAX;    
    
    /**
     * all keys
     */
    String[]  KEYS =  new String[]   { KEY_RECEIVER_INITIAL_STATE, 
                                       KEY_RECEIVER_ENABLED,
                                       KEY_HANDLER_INITIAL_STATE,
                                       KEY_HANDLER_ENABLED,
                                       KEY_DELIVERER_INITIAL_STATE,
                                       KEY_DELIVERER_ENABLED,
                                       KEY_LAST_CHANCE_DOMAIN,
                                       KEY_CELL_MAP,
                                       KEY_CELL_LOCAL,
                                       KEY_SMTP_RECEIVED_MAX, 
                                       KEY_DELIVERER_RELAY,
                                       KEY_MAX_HANDLER_THREADS, 
                                       KEY_SERVER_PORT,
                                       KEY_SERVER_SECURE_PORT,
                                       KEY_SERVER_ALLOW_UNSECURE,
                                       KEY_SERVER_ALLOW_SECURE,
                                       KEY_SERVER_HOST,
                                       KEY_SERVER_NAME,
                                       KEY_SERVER_READ_TIMEOUT,
                                       KEY_SERVER_SESSION_LIMIT,
                                       KEY_HANDLER_MAX_THREADS, 
                                       KEY_HANDLER_MIN_THREADS,
                                       KEY_DELIVERER_MAX_THREADS, 
                                       KEY_DELIVERER_MIN_THREADS,
                                       KEY_SMTPCACHE_ENABLE,
                                       KEY_SMTPCACHE_DEFAULT_TIMEOUT, 
                                       KEY_SMTPCACHE_DEFAULT_MAX, 
                                       KEY_SMTPCACHE_DEFAULT_DOMAIN_MAX, 
                                       KEY_SMTPCACHE_SYSTEM_ENABLE,
                                       KEY_SMTPCACHE_SYSTEM_TIMEOUT, 
                                       KEY_SMTPCACHE_SYSTEM_MAX, 
                                       KEY_SMTPCACHE_SYSTEM_DOMAIN_MAX, 
                                       KEY_SMTPCACHE_CUSTOM1_ENABLE,
                                       KEY_SMTPCACHE_CUSTOM1_NAME,
                                       KEY_SMTPCACHE_CUSTOM1_DESC,
                                       KEY_SMTPCACHE_CUSTOM1_DOMAINS,
                                       KEY_SMTPCACHE_CUSTOM1_TIMEOUT,
                                       KEY_SMTPCACHE_CUSTOM1_MAX, 
                                       KEY_SMTPCACHE_CUSTOM1_DOMAIN_MAX,
                                       KEY_SMTPCACHE_CUSTOM2_ENABLE,
                                       KEY_SMTPCACHE_CUSTOM2_NAME,
                                       KEY_SMTPCACHE_CUSTOM2_DESC,
                                       KEY_SMTPCACHE_CUSTOM2_DOMAINS,
                                       KEY_SMTPCACHE_CUSTOM2_TIMEOUT,
                                       KEY_SMTPCACHE_CUSTOM2_MAX, 
                                       KEY_SMTPCACHE_CUSTOM2_DOMAIN_MAX,
                                       KEY_SMTPCACHE_CUSTOM3_ENABLE,
                                       KEY_SMTPCACHE_CUSTOM3_NAME,
                                       KEY_SMTPCACHE_CUSTOM3_DESC,
                                       KEY_SMTPCACHE_CUSTOM3_DOMAINS,
                                       KEY_SMTPCACHE_CUSTOM3_TIMEOUT,
                                       KEY_SMTPCACHE_CUSTOM3_MAX, 
                                       KEY_SMTPCACHE_CUSTOM3_DOMAIN_MAX,
                                       KEY_SMTPCACHE_CUSTOM4_ENABLE,
                                       KEY_SMTPCACHE_CUSTOM4_NAME,
                                       KEY_SMTPCACHE_CUSTOM4_DESC,
                                       KEY_SMTPCACHE_CUSTOM4_DOMAINS,
                                       KEY_SMTPCACHE_CUSTOM4_TIMEOUT,
                                       KEY_SMTPCACHE_CUSTOM4_MAX, 
                                       KEY_SMTPCACHE_CUSTOM4_DOMAIN_MAX,    
                                       KEY_SMTPCACHE_CUSTOM5_ENABLE,
                                       KEY_SMTPCACHE_CUSTOM5_NAME,
                                       KEY_SMTPCACHE_CUSTOM5_DESC,
                                       KEY_SMTPCACHE_CUSTOM5_DOMAINS,
                                       KEY_SMTPCACHE_CUSTOM5_TIMEOUT,
                                       KEY_SMTPCACHE_CUSTOM5_MAX, 
                                       KEY_SMTPCACHE_CUSTOM5_DOMAIN_MAX,
                                       KEY_FILESTORE_LOCAL_ROOT,
                                       KEY_FILESTORE_NET_ROOT,
                                       KEY_FILESTORE_CACHE_MIN,
                                       KEY_FILESTORE_CACHE_MAX,
                                       KEY_FILESTORE_CACHE_SIZE,
                                       KEY_FILESTORE_CACHE_TIMEOUT,
                                       KEY_QUEUE_RECEIVER_IDS,
                                       KEY_QUEUE_HANDLER_IDS,
                                       KEY_QUEUE_DELIVERER_IDS,
                                       KEY_QUEUE_RECIPIENTS_CHUNKS,
                                       KEY_QUEUE_RECIPIENTS_FLUSH,
                                       KEY_QUEUE_OLD_FILE_AGE,
                                       KEY_QUEUE_RETRY_INTERVAL,
                                       KEY_QUEUE_RETRY_COUNT,
                                       KEY_QUEUE_MSG_MAXSIZE,
                                       KEY_QUEUE_LOCAL_DOMAIN_LIST, 
                                       KEY_RBL_EXEMPT,
                                       KEY_RBL_LIST,
                                       KEY_TRUSTED_ADDRESS_LIST,
                                       KEY_TRUSTED_ALLOW_RELAY,
                                       KEY_TRUSTED_MAX_NOISE,
                                       KEY_TRUSTED_MAX_SIZE, 
                                       KEY_TRUSTED_MAX_RECIPIENTS, 
                                       KEY_TRUSTED_SENDER_VERIFY,
                                       KEY_TRUSTED_CONNECTION_VERIFY,
                                       KEY_TRUSTED_DSN_ALLOW,
                                       KEY_TRUSTED_REQUIRE_AUTH,
                                       KEY_BLOCKED_ADDRESS_LIST, 
                                       KEY_BLOCKED_BLACKHOLE_LIST, 
                                       KEY_SUSPECT_ADDRESS_LIST,
                                       KEY_SUSPECT_BLACKHOLE_LIST, 
                                       KEY_SUSPECT_ALLOW_RELAY,
                                       KEY_SUSPECT_MAX_NOISE,
                                       KEY_SUSPECT_MAX_SIZE, 
                                       KEY_SUSPECT_MAX_RECIPIENTS, 
                                       KEY_SUSPECT_SENDER_VERIFY,
                                       KEY_SUSPECT_CONNECTION_VERIFY,
                                       KEY_SUSPECT_DSN_ALLOW,
                                       KEY_SUSPECT_REQUIRE_AUTH,
                                       KEY_ANONYMOUS_ALLOW_RELAY,
                                       KEY_ANONYMOUS_MAX_NOISE,
                                       KEY_ANONYMOUS_MAX_SIZE, 
                                       KEY_ANONYMOUS_MAX_RECIPIENTS, 
                                       KEY_ANONYMOUS_SENDER_VERIFY,
                                       KEY_ANONYMOUS_CONNECTION_VERIFY,
                                       KEY_ANONYMOUS_DSN_ALLOW,
                                       KEY_ANONYMOUS_REQUIRE_AUTH,
                                       KEY_AUTHENTICATED_ALLOW_RELAY,
                                       KEY_AUTHENTICATED_MAX_NOISE,
                                       KEY_AUTHENTICATED_MAX_SIZE, 
                                       KEY_AUTHENTICATED_MAX_RECIPIENTS, 
                                       KEY_AUTHENTICATED_SENDER_VERIFY,
                                       KEY_AUTHENTICATED_CONNECTION_VERIFY,
                                       KEY_AUTHENTICATED_DSN_ALLOW };
                 
  
}
