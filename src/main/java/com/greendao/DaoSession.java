/*
 * Builds one session's DAOs from the master's registered configs. For each of the six entity types
 * the constructor clones the config, sets the identity scope on the clone, builds the DAO bound to
 * this session, and registers it under its entity class. Both the typed getters and a lookup by
 * entity class therefore reach the same instance. All six fields are final and set once in the
 * constructor; sessions share the database handle but never each other's configs.
 */
package com.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsBeanBanner;
import com.pribevan.xsb.module.news.response.NewsDetailResponse;
import com.pribevan.xsb.module.service.bean.PolicyBean;
import com.pribevan.xsb.module.service.bean.ServiceListBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final NewsBeanDao newsBeanDao;
    private final NewsBeanBannerDao newsBeanBannerDao;
    private final NewsDetailResponseDao newsDetailResponseDao;
    private final PolicyBeanDao policyBeanDao;
    private final ServiceListBeanDao serviceListBeanDao;
    private final UserInfoDao userInfoDao;

    /**
     * Each DAO works on its own clone of the master's config, so the identity scope chosen here
     * belongs to this session only.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Must come first: registerDao below fills the map the superclass keeps from entity class
        // to DAO.
        super(db);

        // daoConfigMap.get returns null for a DAO class the master never registered, and clone()
        // would then throw NullPointerException.
        DaoConfig newsBeanDaoConfig = daoConfigMap.get(NewsBeanDao.class).clone();
        // With IdentityScopeType.None no entity cache is made; with Session each DAO caches the
        // entities it loads in this session.
        newsBeanDaoConfig.initIdentityScope(type);

        DaoConfig newsBeanBannerDaoConfig = daoConfigMap.get(NewsBeanBannerDao.class).clone();
        newsBeanBannerDaoConfig.initIdentityScope(type);

        DaoConfig newsDetailResponseDaoConfig = daoConfigMap.get(NewsDetailResponseDao.class).clone();
        newsDetailResponseDaoConfig.initIdentityScope(type);

        DaoConfig policyBeanDaoConfig = daoConfigMap.get(PolicyBeanDao.class).clone();
        policyBeanDaoConfig.initIdentityScope(type);

        DaoConfig serviceListBeanDaoConfig = daoConfigMap.get(ServiceListBeanDao.class).clone();
        serviceListBeanDaoConfig.initIdentityScope(type);

        DaoConfig userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // The configs are finished before any DAO is built, and passing this lets each DAO reach
        // its session.
        newsBeanDao = new NewsBeanDao(newsBeanDaoConfig, this);
        newsBeanBannerDao = new NewsBeanBannerDao(newsBeanBannerDaoConfig, this);
        newsDetailResponseDao = new NewsDetailResponseDao(newsDetailResponseDaoConfig, this);
        policyBeanDao = new PolicyBeanDao(policyBeanDaoConfig, this);
        serviceListBeanDao = new ServiceListBeanDao(serviceListBeanDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Keys are entity classes, so AppContext.getDao(UserInfo.class) returns userInfoDao.
        registerDao(NewsBean.class, newsBeanDao);
        registerDao(NewsBeanBanner.class, newsBeanBannerDao);
        registerDao(NewsDetailResponse.class, newsDetailResponseDao);
        registerDao(PolicyBean.class, policyBeanDao);
        registerDao(ServiceListBean.class, serviceListBeanDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public NewsBeanDao getNewsBeanDao() {
        return newsBeanDao;
    }

    public NewsBeanBannerDao getNewsBeanBannerDao() {
        return newsBeanBannerDao;
    }

    public NewsDetailResponseDao getNewsDetailResponseDao() {
        return newsDetailResponseDao;
    }

    public PolicyBeanDao getPolicyBeanDao() {
        return policyBeanDao;
    }

    public ServiceListBeanDao getServiceListBeanDao() {
        return serviceListBeanDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
