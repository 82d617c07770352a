/*
 * Builds one DAO per table over a single Database and registers each one under its entity class.
 * Generic greenDAO session calls such as insert or load then find the right DAO by class. Each DAO
 * gets its own DaoConfig, so identity caches are kept per table and never shared. TABLES lists
 * every table name in one place for DbCleaner, which drops and recreates the schema.
 */
package com.zenvetia.app;

import com.zenvetia.core.greendao.entity.UserCourse;
import com.zenvetia.core.greendao.entity.Homework;
import com.zenvetia.core.greendao.entity.Note;
import com.zenvetia.core.greendao.entity.Lesson;
import com.zenvetia.core.greendao.entity.Message;
import com.zenvetia.core.greendao.entity.Post;
import com.zenvetia.core.greendao.entity.Teacher;
import com.zenvetia.core.greendao.entity.VideoRecord;
import com.zenvetia.core.greendao.entity.Question;
import com.zenvetia.core.greendao.entity.ChatMessage;
import com.zenvetia.core.greendao.entity.Term;
import com.zenvetia.core.greendao.entity.CourseDownload;
import com.zenvetia.core.greendao.entity.ExamRecord;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.Subject;
import com.zenvetia.core.greendao.entity.Course;
import com.zenvetia.core.greendao.dao.CourseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** The app's greenDAO session: one DAO per table. */
public class DaoSession extends AbstractDaoSession {
    /**
     * DbCleaner loops over this array to drop and create tables, so a table whose name is not
     * listed here is neither dropped nor recreated. Each entry comes from the DAO's own TABLENAME,
     * so renaming a table in its DAO updates this list too.
     */
    public static final String[] TABLES = {
            UserCourseDao.TABLENAME,
            HomeworkDao.TABLENAME,
            NoteDao.TABLENAME,
            LessonDao.TABLENAME,
            MessageDao.TABLENAME,
            PostDao.TABLENAME,
            TeacherDao.TABLENAME,
            VideoRecordDao.TABLENAME,
            QuestionDao.TABLENAME,
            ChatMessageDao.TABLENAME,
            TermDao.TABLENAME,
            CourseDownloadDao.TABLENAME,
            ExamRecordDao.TABLENAME,
            VodDownloadDao.TABLENAME,
            SubjectDao.TABLENAME,
            CourseDao.TABLENAME,
            CourseEntityDao.TABLENAME
    };

    /**
     * Each DAO is created once in the constructor and lives as long as this session.
     */
    private final UserCourseDao userCourseDao;
    private final HomeworkDao homeworkDao;
    private final NoteDao noteDao;
    private final LessonDao lessonDao;
    private final MessageDao messageDao;
    private final PostDao postDao;
    private final TeacherDao teacherDao;
    private final VideoRecordDao videoRecordDao;
    private final QuestionDao questionDao;
    private final ChatMessageDao chatMessageDao;
    private final TermDao termDao;
    private final CourseDownloadDao courseDownloadDao;
    private final ExamRecordDao examRecordDao;
    private final VodDownloadDao vodDownloadDao;
    private final SubjectDao subjectDao;
    private final CourseDao courseDao;
    private final CourseEntityDao courseEntityDao;

    /**
     * type chooses the identity scope for every DAO. With IdentityScopeType.Session, loading the
     * same key twice returns the same cached object; with None, each load builds a new object.
     * Every DAO is registered under its entity class, so VodDownLoadMyEntity resolves to
     * VodDownloadDao and CourseEntity to CourseEntityDao. A DAO that is built but never registered
     * would not be found by class-based session calls.
     */
    public DaoSession(Database db, IdentityScopeType type) {
        super(db);
        userCourseDao = new UserCourseDao(config(UserCourseDao.class, type), this);
        registerDao(UserCourse.class, userCourseDao);
        homeworkDao = new HomeworkDao(config(HomeworkDao.class, type), this);
        registerDao(Homework.class, homeworkDao);
        noteDao = new NoteDao(config(NoteDao.class, type), this);
        registerDao(Note.class, noteDao);
        lessonDao = new LessonDao(config(LessonDao.class, type), this);
        registerDao(Lesson.class, lessonDao);
        messageDao = new MessageDao(config(MessageDao.class, type), this);
        registerDao(Message.class, messageDao);
        postDao = new PostDao(config(PostDao.class, type), this);
        registerDao(Post.class, postDao);
        teacherDao = new TeacherDao(config(TeacherDao.class, type), this);
        registerDao(Teacher.class, teacherDao);
        videoRecordDao = new VideoRecordDao(config(VideoRecordDao.class, type), this);
        registerDao(VideoRecord.class, videoRecordDao);
        questionDao = new QuestionDao(config(QuestionDao.class, type), this);
        registerDao(Question.class, questionDao);
        chatMessageDao = new ChatMessageDao(config(ChatMessageDao.class, type), this);
        registerDao(ChatMessage.class, chatMessageDao);
        termDao = new TermDao(config(TermDao.class, type), this);
        registerDao(Term.class, termDao);
        courseDownloadDao = new CourseDownloadDao(config(CourseDownloadDao.class, type), this);
        registerDao(CourseDownload.class, courseDownloadDao);
        examRecordDao = new ExamRecordDao(config(ExamRecordDao.class, type), this);
        registerDao(ExamRecord.class, examRecordDao);
        vodDownloadDao = new VodDownloadDao(config(VodDownloadDao.class, type), this);
        registerDao(VodDownLoadMyEntity.class, vodDownloadDao);
        subjectDao = new SubjectDao(config(SubjectDao.class, type), this);
        registerDao(Subject.class, subjectDao);
        courseDao = new CourseDao(config(CourseDao.class, type), this);
        registerDao(Course.class, courseDao);
        courseEntityDao = new CourseEntityDao(config(CourseEntityDao.class, type), this);
        registerDao(CourseEntity.class, courseEntityDao);
    }

    /**
     * DaoConfig reads the DAO class's static TABLENAME field and its Properties class by
     * reflection, so every DAO passed here must declare both. initIdentityScope then builds this
     * DAO's own cache, or none, according to type.
     */
    private DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = new DaoConfig(getDatabase(), daoClass);
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Each getter returns the instance built in the constructor, so every caller shares that DAO's
     * identity cache.
     */
    public UserCourseDao getUserCourseDao() {
        return userCourseDao;
    }

    public HomeworkDao getHomeworkDao() {
        return homeworkDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public PostDao getPostDao() {
        return postDao;
    }

    public TeacherDao getTeacherDao() {
        return teacherDao;
    }

    public VideoRecordDao getVideoRecordDao() {
        return videoRecordDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public TermDao getTermDao() {
        return termDao;
    }

    public CourseDownloadDao getCourseDownloadDao() {
        return courseDownloadDao;
    }

    public ExamRecordDao getExamRecordDao() {
        return examRecordDao;
    }

    public VodDownloadDao getVodDownloadDao() {
        return vodDownloadDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }
}
