/*
 * Per-session DAO holder: it copies the master's festival DAO config, gives the copy its own
 * identity scope, and builds the DAO on it.
 */
package com.elvedex.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the calendar schema, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig festivalEntityDaoConfig;

    private final FestivalEntityDao festivalEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache separate from other sessions; the map must
        // contain FestivalEntityDao, which DaoMaster registers, or get returns null and this line
        // throws.
        festivalEntityDaoConfig = daoConfigMap.get(FestivalEntityDao.class).clone();
        festivalEntityDaoConfig.initIdentityScope(type);

        festivalEntityDao = new FestivalEntityDao(festivalEntityDaoConfig, this);

        registerDao(FestivalEntity.class, festivalEntityDao);
    }

    public void clear() {
        // Empties the cache so that later loads read fresh rows from the database.
        festivalEntityDaoConfig.clearIdentityScope();
    }

    public FestivalEntityDao getFestivalEntityDao() {
        return festivalEntityDao;
    }
}
